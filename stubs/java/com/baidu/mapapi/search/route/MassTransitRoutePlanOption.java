// Stand-in for the Baidu map SDK's MassTransitRoutePlanOption: the ends of a public-transport plan
// and what to prefer between cities (the stand-in LBS server plans within a city).
package com.baidu.mapapi.search.route;

public class MassTransitRoutePlanOption {

    public enum TransTypeIntercity {
        ETRANS_TRAIN_FIRST
    }

    PlanNode from;
    PlanNode to;
    TransTypeIntercity transTypeIntercity;

    public MassTransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public MassTransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public MassTransitRoutePlanOption transtypeintercity(TransTypeIntercity type) {
        this.transTypeIntercity = type;
        return this;
    }
}
