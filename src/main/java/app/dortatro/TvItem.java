/*
 * Plain holder of a TV entry's id, title, description and rank. The fields are public and mutable,
 * and the getters return them directly.
 */
package app.dortatro;

public class TvItem {
    public String id;
    public String title;
    public String description;
    /**
     * Rank is a boxed Integer, so it can be null.
     */
    public Integer rank;

    public TvItem(String id, String title, String description, Integer rank) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.rank = rank;
    }

    public String getTitle() {
        return title;
    }

    public Integer getRank() {
        return rank;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }


}
