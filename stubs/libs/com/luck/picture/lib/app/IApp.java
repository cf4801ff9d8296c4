// Stand-in for PictureSelector (com.luck.picture.lib; the served AAR's dependencies are not
// served): what the app hands to PictureAppMaster.
package com.luck.picture.lib.app;

import android.content.Context;

import com.luck.picture.lib.engine.PictureSelectorEngine;

public interface IApp {

    Context getAppContext();

    PictureSelectorEngine getPictureSelectorEngine();
}
