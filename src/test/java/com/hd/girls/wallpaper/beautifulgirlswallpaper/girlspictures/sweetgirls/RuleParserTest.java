/*
 * Checks RuleParser on comma-separated rules: six integers, then a network name that is
 * lower-cased, then an id, with spaces trimmed and fields after the eighth ignored. A rule with
 * fewer than eight fields, or with a non-numeric integer field, gives all zeros and empty strings.
 * paramB is raised to at least 1.
 */
package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RuleParserTest {

    @Test
    public void readsAFullRuleAndIgnoresExtraFields() {
        RuleParser rule = new RuleParser(" 3, 2, 5, 1, 2, 4, AdMob, ca-app#1 , extra");
        assertEquals(3, rule.limitOne);
        assertEquals(2, rule.target);
        assertEquals(5, rule.limitTwo);
        assertEquals(1, rule.paramA);
        assertEquals(2, rule.paramB);
        assertEquals(4, rule.paramC);
        assertEquals("admob", rule.network);
        assertEquals("ca-app#1", rule.value);
    }

    @Test
    public void shortOrNonNumericRulesGiveZerosAndEmptyStrings() {
        for (String input : new String[] {"", "3, 2, 5, 1, 2, 4, admob", "3, x, 5, 1, 2, 4, admob, id",
                "3, 2, 5, one, 2, 4, admob, id", "3, 2, 5, 1, 2, four, admob, id"}) {
            RuleParser rule = new RuleParser(input);
            assertEquals(input, 0, rule.limitOne + rule.target + rule.limitTwo + rule.paramA + rule.paramB + rule.paramC);
            assertEquals(input, "", rule.network + rule.value);
        }
    }

    @Test
    public void paramBIsAtLeastOne() {
        // Both 0 and -4 come out as 1.
        assertEquals(1, new RuleParser("1, 0, 1, 0, 0, 0, post, id").paramB);
        assertEquals(1, new RuleParser("1, 0, 1, 0, -4, 0, post, id").paramB);
    }
}
