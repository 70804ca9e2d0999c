/** Stand-in for Matisse's thumbnail loader (not served here); the system picker loads its own. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
