/*
 * Mutable pair of public ints, count and width, set at construction.
 */
package plus.shooot.yallalive.model;

public class Span
{

  public int count;
  public int width;

  public Span( int count, int width )
  {
    this.count = count;
    this.width = width;
  }

}
