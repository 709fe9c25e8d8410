// Stand-in for the maker's framework library: the address of a websocket server, as the websocket service hands it out.
package com.fenlenex.framework.domain;

import lombok.Data;

@Data
public class ServerSocket {

    private String host;

    private Integer port;
}
