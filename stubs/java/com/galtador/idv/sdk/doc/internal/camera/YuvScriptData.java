// Stand-in for the compiled RenderScript bitcode of the "yub2rgb" kernel (32- and 64-bit), which
// the RenderScript compiler would make from a kernel source that the tree lacks. No such compiler
// is here and Robolectric runs no ScriptC, so it holds no bitcode.
package com.galtador.idv.sdk.doc.internal.camera;

final class YuvScriptData {
    static byte[] getBitcode32() {
        return new byte[0];
    }

    static byte[] getBitcode64() {
        return new byte[0];
    }
}
