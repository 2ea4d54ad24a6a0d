// Library stand-in: the object a type-8 bridge holds.
package z6;

public class b_2 {}
