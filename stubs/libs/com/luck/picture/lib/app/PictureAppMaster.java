// Stand-in for PictureSelector (com.luck.picture.lib; the served AAR's dependencies are not
// served): holds the app's IApp.
package com.luck.picture.lib.app;

public class PictureAppMaster {

    private static final PictureAppMaster INSTANCE = new PictureAppMaster();

    private IApp app;

    private PictureAppMaster() {
    }

    public static PictureAppMaster getInstance() {
        return INSTANCE;
    }

    public void setApp(IApp app) {
        this.app = app;
    }
}
