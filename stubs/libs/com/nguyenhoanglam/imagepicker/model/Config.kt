// Stand-in for ImagePicker's Config (com.nguyenhoanglam.imagepicker.model.Config), which no Maven
// registry serves. Only the constant the app passes to setRootDirectoryName.
package com.nguyenhoanglam.imagepicker.model

object Config {
    const val ROOT_DIR_DCIM = "DCIM"
}
