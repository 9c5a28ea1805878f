/*
 * Empty class with only a public no-argument constructor.
 */
package site.teltevex.mx.stu;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
