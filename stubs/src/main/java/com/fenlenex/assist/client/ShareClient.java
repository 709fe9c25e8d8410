// Stand-in for the maker's assist service client: hands out sequence numbers (decimal digits).
package com.fenlenex.assist.client;

import com.fenlenex.assist.vo.Squence;

public interface ShareClient {

    String pacoSginKennewick(Squence sequence);
}
