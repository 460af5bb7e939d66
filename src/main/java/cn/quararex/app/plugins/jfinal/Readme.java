/*
 * An empty class with no members, fields or behaviour.
 */
package cn.quararex.app.plugins.jfinal;

public class Readme {
}
