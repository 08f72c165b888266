/*
 * Shows a volume percentage in a centred toast with a custom progress view. The toast and view are
 * built on the first call and reused on later calls, so repeated updates change one toast.
 */
package com.calbedor.videoplayer;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public class VolumeIndicator {

    private Context context;

    private Toast toast;
    private VolumnView volumnView;

    public VolumeIndicator(Context context) {
        this.context = context;
    }

    public void showVolume(float value) {
        // Built only once; later calls reuse the same toast and view.
        if (toast == null) {
            toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.video_player_volumn_view, null);
            volumnView = (VolumnView) view.findViewById(R.id.volumnView);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // The progress is updated before show, so the toast always shows the latest value.
        volumnView.setProgress(value);
        toast.show();

    }
}
