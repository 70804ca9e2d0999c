/*
 * Declares a type implementing the Matisse picker's ImageEngine interface.
 */
package com.pridalin.deedmarket.utils

import com.zhihu.matisse.engine.ImageEngine

class MyGlideEngine : ImageEngine
