/*
 * FileProvider subclass with no added behavior; it gives this package its own provider class.
 */
package com.talvorix.parent.imagepicker;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
