/*
 * Gives the starter module process globals that do nothing: _process_globals only returns an empty
 * string.
 */
package tcp.client_4;

/**
 * The starter module. It holds no process globals of its own; main runs them once per process.
 */
public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
