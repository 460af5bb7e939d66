/*
 * An unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package cn.quararex.app.plugins.jfinal.activerecord;

/**
 * NestedTransactionHelpException
 */
public class NestedTransactionHelpException extends RuntimeException {

	private static final long serialVersionUID = 7933557736005738819L;

	public NestedTransactionHelpException(String message) {
		super(message);
	}
}
