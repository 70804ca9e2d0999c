/*
 * Declares a filter for the Matisse picker, built from three size arguments.
 */
package com.pridalin.deedmarket.utils

import com.zhihu.matisse.filter.Filter

class GifSizeFilter(minWidth: Int, minHeight: Int, maxSize: Int) : Filter()
