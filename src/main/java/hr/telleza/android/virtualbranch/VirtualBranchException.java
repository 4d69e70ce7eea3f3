package hr.telleza.android.virtualbranch;

/**
 * Unchecked wrapper of the IO and security errors of the virtual-branch clients.
 */
public class VirtualBranchException extends RuntimeException {

    public VirtualBranchException(final Throwable cause) {
        super(cause);
    }
}
