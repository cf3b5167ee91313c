package plus.shooot.yallalive.model;

/**
 * Base of everything a list row can hold.
 */
public abstract class Data {
}
