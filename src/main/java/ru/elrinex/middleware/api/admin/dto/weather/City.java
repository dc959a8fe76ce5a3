/*
 * Maps one city entry of a search response onto a bean. id and name bind by their own names, while
 * the nested coord object fills Coordinates.
 */
package ru.elrinex.middleware.api.admin.dto.weather;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A city of an OpenWeatherMap search; the id is OpenWeatherMap's city id.
 */
public class City {

    private Integer id;

    private String name;

    /**
     * JsonProperty ties this field to the coord key for both reading and writing JSON.
     */
    @JsonProperty("coord")
    private Coordinates coordinates;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public static class Coordinates {

        /**
         * A boxed Double lets a missing lat or lon stay null rather than become zero.
         */
        @JsonProperty("lat")
        private Double latitude;

        @JsonProperty("lon")
        private Double longitude;

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }
    }
}
