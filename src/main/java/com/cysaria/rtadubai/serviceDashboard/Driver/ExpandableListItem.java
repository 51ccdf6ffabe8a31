package com.cysaria.rtadubai.serviceDashboard.Driver;

/**
 * A row of an ExpandingListView: a question that shows collapsed at collapsedHeight pixels, with its answer shown
 * once the row is expanded, and the image drawn beside the question.
 */
public class ExpandableListItem {
    private final String question;
    private final String answer;
    private final int imgResource;
    private final int collapsedHeight;
    private boolean expanded;

    public ExpandableListItem(String question, String answer, int imgResource, int collapsedHeight) {
        this.question = question;
        this.answer = answer;
        this.imgResource = imgResource;
        this.collapsedHeight = collapsedHeight;
    }

    public String getQuestion() { return question; }
    public String getAnswer() { return answer; }
    public int getImgResource() { return imgResource; }
    public int getCollapsedHeight() { return collapsedHeight; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
}
