/* Stand-in for the Tencent LiteAV/Pitu beauty SDK internals (not served; obfuscated names of one SDK build): only what this app calls. */
package com.tencent.liteav.beauty.b;

/**
 * A beauty processor working on GL textures: init a(), destroy d(), frame size a(int,int),
 * per-frame b(textureId) returning the output texture, face points c(), resource pack a(String),
 * and the levels eye a_(int), face thin c(int), V face d(int), face shorten e(int), chin f(int),
 * nose g(int).
 */
public interface ant {
    boolean a();

    void a(int width, int height);

    void a(String resPath);

    void a_(int level);

    int b(int textureId);

    float[] c();

    void c(int level);

    void d();

    void d(int level);

    void e(int level);

    void f(int level);

    void g(int level);
}
