// Stand-in for the maker's assist service: a request for the next number of a sequence.
package com.fenlenex.assist.vo;

import com.fenlenex.assist.em.SequenceRuleType;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Squence {

    private SequenceRuleType ruleType;
}
