/*
 * Mirrors the answer as nested beans: a top list of entries, each holding status, aqi, basic, now,
 * two forecast lists and suggestion. Every level implements Serializable, which the Intent extra
 * needs, because one non-serializable member makes the whole object fail to serialize. Any part
 * missing from the answer is simply null. Readers must therefore check each step of a chain such
 * as getNow().getCond().getTxt().
 */
package com.zenvirel.renqiupolice.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * The weather API's answer (v5 /weather): for the city asked, its air quality, the weather now, the
 * daily and hourly forecasts and the living suggestions. All values are strings. It travels to the
 * weather details screen as an Intent extra.
 */
public class WeatherInfo implements Serializable {
    /**
     * The answer's list of entries; null or empty if the answer has none, so check it before
     * taking element 0.
     */
    private List<HeWeather5Bean> HeWeather5;

    public List<HeWeather5Bean> getHeWeather5() {
        return HeWeather5;
    }

    public void setHeWeather5(List<HeWeather5Bean> HeWeather5) {
        this.HeWeather5 = HeWeather5;
    }

    public static class HeWeather5Bean implements Serializable {
        /**
         * Kept as received; no code here checks it before the other fields are read.
         */
        private String status;
        /**
         * Null when the answer has no air data, so getAqi().getCity() must be guarded.
         */
        private AqiBean aqi;
        private BasicBean basic;
        private NowBean now;
        /**
         * One element per forecast day, in the answer's order; dates stay strings.
         */
        private List<DailyForecastBean> daily_forecast;
        /**
         * Hourly entries in the answer's order; unlike the daily ones, their temperature is a
         * single string.
         */
        private List<HourlyForecastBean> hourly_forecast;
        private SuggestionBean suggestion;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public AqiBean getAqi() {
            return aqi;
        }

        public void setAqi(AqiBean aqi) {
            this.aqi = aqi;
        }

        public BasicBean getBasic() {
            return basic;
        }

        public void setBasic(BasicBean basic) {
            this.basic = basic;
        }

        public NowBean getNow() {
            return now;
        }

        public void setNow(NowBean now) {
            this.now = now;
        }

        public List<DailyForecastBean> getDaily_forecast() {
            return daily_forecast;
        }

        public void setDaily_forecast(List<DailyForecastBean> daily_forecast) {
            this.daily_forecast = daily_forecast;
        }

        public List<HourlyForecastBean> getHourly_forecast() {
            return hourly_forecast;
        }

        public void setHourly_forecast(List<HourlyForecastBean> hourly_forecast) {
            this.hourly_forecast = hourly_forecast;
        }

        public SuggestionBean getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(SuggestionBean suggestion) {
            this.suggestion = suggestion;
        }

        public static class AqiBean implements Serializable {
            private CityBean city;

            public CityBean getCity() {
                return city;
            }

            public void setCity(CityBean city) {
                this.city = city;
            }

            /**
             * Holds only qlty, as received.
             */
            public static class CityBean implements Serializable {
                private String qlty;

                public String getQlty() {
                    return qlty;
                }

                public void setQlty(String qlty) {
                    this.qlty = qlty;
                }
            }
        }

        /**
         * Only the city name of the basic block is kept.
         */
        public static class BasicBean implements Serializable {
            private String city;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }

        /**
         * The weather now: condition text, temperature, pressure and wind, all as strings.
         */
        public static class NowBean implements Serializable {
            private CondBean cond;
            /**
             * Temperature as a string; a reader doing arithmetic must parse it first.
             */
            private String tmp;
            private String pres;
            private WindBean wind;

            public CondBean getCond() {
                return cond;
            }

            public void setCond(CondBean cond) {
                this.cond = cond;
            }

            public String getTmp() {
                return tmp;
            }

            public void setTmp(String tmp) {
                this.tmp = tmp;
            }

            public String getPres() {
                return pres;
            }

            public void setPres(String pres) {
                this.pres = pres;
            }

            public WindBean getWind() {
                return wind;
            }

            public void setWind(WindBean wind) {
                this.wind = wind;
            }

            /**
             * Nested in NowBean, so it is a separate type from the other two CondBean classes in
             * this file. Code outside must qualify it by its outer class.
             */
            public static class CondBean implements Serializable {
                private String txt;

                public String getTxt() {
                    return txt;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }
            }

            /**
             * Wind direction and speed, both as received strings.
             */
            public static class WindBean implements Serializable {
                private String dir;
                private String spd;

                public String getDir() {
                    return dir;
                }

                public void setDir(String dir) {
                    this.dir = dir;
                }

                public String getSpd() {
                    return spd;
                }

                public void setSpd(String spd) {
                    this.spd = spd;
                }
            }
        }

        /**
         * One forecast day: a date string, a condition and a min/max temperature pair.
         */
        public static class DailyForecastBean implements Serializable {
            private String date;
            private CondBean cond;
            private TmpBean tmp;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public CondBean getCond() {
                return cond;
            }

            public void setCond(CondBean cond) {
                this.cond = cond;
            }

            public TmpBean getTmp() {
                return tmp;
            }

            public void setTmp(TmpBean tmp) {
                this.tmp = tmp;
            }

            /**
             * A third, distinct CondBean with two texts, txt_d and txt_n, instead of one txt. It
             * is not interchangeable with the now or hourly CondBean.
             */
            public static class CondBean implements Serializable {
                private String txt_d;
                private String txt_n;

                public String getTxt_d() {
                    return txt_d;
                }

                public void setTxt_d(String txt_d) {
                    this.txt_d = txt_d;
                }

                public String getTxt_n() {
                    return txt_n;
                }

                public void setTxt_n(String txt_n) {
                    this.txt_n = txt_n;
                }
            }

            /**
             * Max and min are separate strings: a range display joins them, and a comparison must
             * parse both.
             */
            public static class TmpBean implements Serializable {
                private String max;
                private String min;

                public String getMax() {
                    return max;
                }

                public void setMax(String max) {
                    this.max = max;
                }

                public String getMin() {
                    return min;
                }

                public void setMin(String min) {
                    this.min = min;
                }
            }
        }

        /**
         * One forecast hour: a date string, a condition and a plain temperature string.
         */
        public static class HourlyForecastBean implements Serializable {
            private String date;
            private CondBean cond;
            private String tmp;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public CondBean getCond() {
                return cond;
            }

            public void setCond(CondBean cond) {
                this.cond = cond;
            }

            public String getTmp() {
                return tmp;
            }

            public void setTmp(String tmp) {
                this.tmp = tmp;
            }

            /**
             * Same shape as NowBean's CondBean but a distinct type, so a value cannot pass between
             * them without copying txt.
             */
            public static class CondBean implements Serializable {
                private String txt;

                public String getTxt() {
                    return txt;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }
            }
        }

        /**
         * Only two suggestions are kept: drsg with its txt and uv with its brf.
         */
        public static class SuggestionBean implements Serializable {
            private DrsgBean drsg;
            private UvBean uv;

            public DrsgBean getDrsg() {
                return drsg;
            }

            public void setDrsg(DrsgBean drsg) {
                this.drsg = drsg;
            }

            public UvBean getUv() {
                return uv;
            }

            public void setUv(UvBean uv) {
                this.uv = uv;
            }

            /**
             * Carries only the suggestion's txt.
             */
            public static class DrsgBean implements Serializable {
                private String txt;

                public String getTxt() {
                    return txt;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }
            }

            /**
             * Carries only brf, as received.
             */
            public static class UvBean implements Serializable {
                private String brf;

                public String getBrf() {
                    return brf;
                }

                public void setBrf(String brf) {
                    this.brf = brf;
                }
            }
        }
    }
}
