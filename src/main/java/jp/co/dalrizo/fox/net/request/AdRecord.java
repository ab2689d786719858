package jp.co.dalrizo.fox.net.request;

/**
 * A record that an HttpPostTask carries.
 */
public class AdRecord {
}
