package picker;

/**
 * canhub-cropper's image-source chooser under R8's name: the callback that receives the picked
 * image, and the camera photo's URI for when the camera app returns no data. The chooser's result
 * handling sits in app.firebase.installation.DispatchingCallback (kind 10).
 */
public class ActionItem {
    public final Object callback;
    public Object photoUri;

    public ActionItem(Object callback) {
        this.callback = callback;
    }
}
