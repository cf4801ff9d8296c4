package com.seltador.buyi.jimi.utils;

import com.luck.picture.lib.engine.PictureSelectorEngine;

/**
 * The picture selector engine MainActivity hands to PictureAppMaster. The selector's engine
 * interface declares nothing here, so there is nothing to supply.
 */
public class PictureSelectorEngineImp implements PictureSelectorEngine {
}
