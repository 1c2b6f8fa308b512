/*
 * Keeps routing rules in insertion order and returns the first one whose isValid is true, so the
 * order of addRule calls sets priority.
 */
package com.zendetra.authy.models.routingRules;

import java.util.ArrayList;
import java.util.List;

public class RoutingRulesProcessor {
    private final ArrayList<RoutingRule> routingRules = new ArrayList<>();

    public void addRule(RoutingRule rule) {
        routingRules.add(rule);
    }

    public RoutingRule getFirstPassingRule() {
        for (int i = 0; i < routingRules.size(); i++) {
            RoutingRule rule = routingRules.get(i);
            if (rule.isValid()) {
                return rule;
            }
        }

        // Reached when no rule passes, including when the list is empty. An always-passing rule
        // added last prevents this.
        throw new IllegalStateException("At least one routing rule should pass.");
    }

    public void clear() {
        routingRules.clear();
    }

    public List<RoutingRule> getRules() {
        // Returns the internal list itself, so a caller's changes affect later lookups.
        return routingRules;
    }
}
