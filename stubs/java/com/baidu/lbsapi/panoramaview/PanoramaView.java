// Stand-in for the Baidu panorama SDK's PanoramaView (not served): a plain view keeping the panorama it shows.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PanoramaView extends View {

    public enum ImageDefinition {
        ImageDefinitionHigh
    }

    private String pid;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the panorama nearest to the place; none when the lookup finds none. */
    public void setPanorama(double lon, double lat) {
        pid = PanoramaRequest.getInstance(getContext()).getPanoramaInfoByLatLon(lon, lat).getPid();
    }

    /** The panorama shown, null for none. */
    public String getPid() {
        return pid;
    }

    public void setShowTopoLink(boolean show) {
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
    }

    public void destroy() {
        pid = null;
    }
}
