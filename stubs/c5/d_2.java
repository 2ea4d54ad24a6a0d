// Flutter image decoder stand-in: the decoder's owner handle.
package c5;

public interface d_2 {}
