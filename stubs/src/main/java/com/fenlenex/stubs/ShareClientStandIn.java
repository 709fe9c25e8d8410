// Stands in for the maker's assist (sequence) service: a new number per rule on each call, kept JVM-wide like a remote service.
// Each rule counts up from the start time in milliseconds, so numbers stay new across restarts against the same database.
package com.fenlenex.stubs;

import com.fenlenex.assist.client.ShareClient;
import com.fenlenex.assist.em.SequenceRuleType;
import com.fenlenex.assist.vo.Squence;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ShareClientStandIn implements ShareClient {

    private static final Map<SequenceRuleType, AtomicLong> SEQUENCES = new ConcurrentHashMap<>();

    @Override
    public String pacoSginKennewick(Squence sequence) {
        return String.valueOf(SEQUENCES.computeIfAbsent(sequence.getRuleType(),
                rule -> new AtomicLong(System.currentTimeMillis())).incrementAndGet());
    }
}
