package holder;

/**
 * A pair that R8 merged with other small classes (kind and flag are the merged constructor's
 * arguments). ReLinker's APK search in app.subject.SubjectHelper.findEntryInApks returns one
 * with the opened ZipFile as first and the library's ZipEntry as second; the caller closes the
 * ZipFile.
 */
public final class ActivityResultHolder {
    public final int kind;
    public final boolean flag;
    public Object first;
    public Object second;

    public ActivityResultHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
