/*
 * Each time the SurfaceTexture has a new frame, this asks the zoom surface view to render again,
 * so drawing keeps pace with incoming frames.
 */
package app.zoom.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.otaliastudios.zoom.ZoomSurfaceView;

import runtime.NullChecks;

public final class ZoomFrameListener implements SurfaceTexture.OnFrameAvailableListener {

  public final ZoomSurfaceView zoomView;

  public ZoomFrameListener(ZoomSurfaceView zoomView) {
    this.zoomView = zoomView;
  }

  @Override
  public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    GLSurfaceView surfaceView = this.zoomView;
    int i = ZoomSurfaceView.f;
    NullChecks.checkParameterNotNull(surfaceView, "this$0");
    surfaceView.requestRender();
  }
}
