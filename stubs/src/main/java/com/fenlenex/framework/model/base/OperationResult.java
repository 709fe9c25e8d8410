// Stand-in for the maker's framework library: the outcome of a remote action (success flag and message).
package com.fenlenex.framework.model.base;

import lombok.Data;

@Data
public class OperationResult {

    private boolean success;

    private String msg;
}
