package com.zhihu.matisse.engine;

/** Stand-in for Matisse's thumbnail loader (not served here); the system picker loads its own. */
public interface ImageEngine {
}
