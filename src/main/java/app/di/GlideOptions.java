/*
 * Every override except i() calls the same superclass method and casts the result from t9.a_2 to
 * GlideOptions, so a chain of these calls stays typed as this class. i() instead sets field t
 * itself and returns this without calling super. Each cast holds only when the superclass method
 * returns a GlideOptions; any other result fails with ClassCastException.
 */
package app.di;

public final class GlideOptions extends t9.e_2 {

  public GlideOptions() {
  }

  @Override // t9.a_2
  public final t9.a_2 b() {
    return (GlideOptions) super.b();
  }

  @Override // t9.a_2
  public final t9.a_2 c_5() {
    return (GlideOptions) super.c_5();
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // clone() goes through super.c_5() rather than super.clone(), so it returns exactly what c_5()
    // returns, cast the same way.
    return (GlideOptions) super.c_5();
  }

  @Override // t9.a_2
  public final t9.a_2 d(Class resourceClass) {
    return (GlideOptions) super.d(resourceClass);
  }

  @Override // t9.a_2
  public final t9.a_2 e(d9.m_2 diskCacheStrategy) {
    return (GlideOptions) super.e(diskCacheStrategy);
  }

  @Override // t9.a_2
  public final t9.a_2 f(k9.j_2 transformation) {
    return (GlideOptions) super.f(transformation);
  }

  @Override // t9.a_2
  public final t9.a_2 g() {
    return (GlideOptions) super.g();
  }

  @Override // t9.a_2
  public final t9.a_2 i() {
    // Unlike the other overrides, i() does not call super.i(); it only sets t on this instance, so
    // any further work the superclass version does is skipped.
    t = true;
    return this;
  }

  @Override // t9.a_2
  public final t9.a_2 j() {
    return (GlideOptions) super.j();
  }

  @Override // t9.a_2
  public final t9.a_2 k() {
    return (GlideOptions) super.k();
  }

  @Override // t9.a_2
  public final t9.a_2 l() {
    return (GlideOptions) super.l();
  }

  @Override // t9.a_2
  public final t9.a_2 n(int overrideWidth, int overrideHeight) {
    return (GlideOptions) super.n(overrideWidth, overrideHeight);
  }

  @Override // t9.a_2
  public final t9.a_2 o(int priority) {
    return (GlideOptions) super.o(priority);
  }

  @Override // t9.a_2
  public final t9.a_2 p() {
    return (GlideOptions) super.p();
  }

  @Override // t9.a_2
  public final t9.a_2 r(a9.f_2 option, Object value) {
    return (GlideOptions) super.r(option, value);
  }

  @Override // t9.a_2
  public final t9.a_2 s(a9.e_2 option) {
    return (GlideOptions) super.s(option);
  }

  @Override // t9.a_2
  public final t9.a_2 t() {
    return (GlideOptions) super.t();
  }

  @Override // t9.a_2
  public final t9.a_2 w() {
    return (GlideOptions) super.w();
  }

  @Override // t9.a_2
  public final GlideOptions a(t9.a_2<?> other) {
    return (GlideOptions) super.a(other);
  }
}
