// Stand-in for PictureSelector (com.luck.picture.lib; the served AAR's dependencies are not
// served): the engine an IApp supplies. The app calls none of its members, so it has none.
package com.luck.picture.lib.engine;

public interface PictureSelectorEngine {
}
