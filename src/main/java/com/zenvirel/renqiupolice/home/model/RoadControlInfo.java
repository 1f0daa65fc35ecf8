/*
 * Holds one road entry with its texts as strings and its geometry nested under graphies: a list of
 * polygons, each holding one point string. Every nested class implements Serializable as well,
 * because Java serialization of the outer object walks into graphies and its points and would fail
 * on any member that is not serializable.
 */
package com.zenvirel.renqiupolice.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * A road under construction or traffic control (/app/roadConstruction, /app/roadControl): its
 * name, cause, times, person in charge and its line as points "lng,lat".
 */
public class RoadControlInfo implements Serializable {
    private String name;
    private String cause;
    /**
     * Start and end times are kept as the strings received; nothing here parses or orders them.
     */
    private String startTime;
    private String endTime;
    private String people;
    private GraphiesBean graphies;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public GraphiesBean getGraphies() {
        return graphies;
    }

    public void setGraphies(GraphiesBean graphies) {
        this.graphies = graphies;
    }

    public static class GraphiesBean implements Serializable {
        /**
         * One element per polygon or line part; null when the answer has none, so check it before
         * iterating.
         */
        private List<PolygonsBean> polygons;

        public List<PolygonsBean> getPolygons() {
            return polygons;
        }

        public void setPolygons(List<PolygonsBean> polygons) {
            this.polygons = polygons;
        }

        public static class PolygonsBean implements Serializable {
            /**
             * The points of one part in a single string, which the reader must split and parse.
             */
            private String pt;

            public String getPt() {
                return pt;
            }

            public void setPt(String pt) {
                this.pt = pt;
            }
        }
    }
}
