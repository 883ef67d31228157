/*
 * Creates one OpenGL ES texture on construction and provides bind and unbind helpers for it. The
 * constructor generates the id and binds it. It then sets nearest minification, linear
 * magnification and clamped wrapping, and unbinds. Every GL call here needs a current GL context
 * on the calling thread.
 */
package app.texture

import android.opengl.GLES20
import app.gl.GlErrorChecker

class GlTexture(index: Int) {
    val activeUnit: Int = 33984
    val target: Int = 36197
    val textureId: Int
    val width: Int? = null
    val height: Int? = null
    val format: Int? = null
    val type: Int? = null
    
    init {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GlErrorChecker.checkGlError("glGenTextures")
        textureId = ids[0]
        // glTexParameter applies to whichever texture is bound, so binding must come first.
        bind()
        
        val internalFormat: Int? = null
        
        if (width != null && height != null && format != null && internalFormat != null && type != null) {
             GLES20.glTexImage2D(target, 0, internalFormat, width, height, 0, format, type, null)
        }
        
        // GL_TEXTURE_MIN_FILTER | GL_NEAREST
        GLES20.glTexParameterf(target, 10241, 9728.0f)
        // GL_TEXTURE_MAG_FILTER | GL_LINEAR
        GLES20.glTexParameterf(target, 10240, 9729.0f)
        // GL_TEXTURE_WRAP_S | GL_CLAMP_TO_EDGE
        GLES20.glTexParameteri(target, 10242, 33071)
        // GL_TEXTURE_WRAP_T | GL_CLAMP_TO_EDGE
        GLES20.glTexParameteri(target, 10243, 33071)
        // One check covers all four parameter calls.
        GlErrorChecker.checkGlError("glTexParameter")
        unbind()
    }

    fun bind() {
        GLES20.glActiveTexture(activeUnit)
        // The texture binds to the unit made active just above, so the order of these two calls
        // matters.
        GLES20.glBindTexture(target, textureId)
        GlErrorChecker.checkGlError("bind")
    }

    fun unbind() {
        GLES20.glBindTexture(target, 0)
        // Leaves the same unit active as the one bind selects.
        GLES20.glActiveTexture(33984)
        GlErrorChecker.checkGlError("unbind")
    }
}
