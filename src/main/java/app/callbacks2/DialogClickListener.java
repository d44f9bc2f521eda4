/*
 * Routes a dialog button click to the host's activity, cast to WebActivity: case 0 opens the app
 * settings, and any other case id creates a share link.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.WebActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
	public final int caseId;
	public final ActivityPermissionListener host;

	public DialogClickListener(ActivityPermissionListener host, int caseId)
	{
		this.caseId = caseId;
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Only caseId picks the action; the pressed button passed in as which is never read.
		switch (caseId)
		{
			case 0:
				WebActivity.openAppSettings((WebActivity) host.activity);
				break;

			default:
				((WebActivity) host.activity).createShareLink();
				break;
		}
	}

}
