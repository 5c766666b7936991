// Stand-in for an obfuscated library class that app.text.util.TextHelper only concatenates into a String.
package c.m.b;

public class w {
}
