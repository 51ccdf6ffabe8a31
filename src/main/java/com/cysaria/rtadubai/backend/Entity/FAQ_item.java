package com.cysaria.rtadubai.backend.Entity;

/** One question of a FAQ screen with its answer, in the language it was read in (the Hindi and Russian FAQ files). */
public class FAQ_item {
    private String faq_question;
    private String faq_answer;
    private RTA_Language language;

    public String getFaq_question() { return faq_question; }
    public void setFaq_question(String faq_question) { this.faq_question = faq_question; }
    public String getFaq_answer() { return faq_answer; }
    public void setFaq_answer(String faq_answer) { this.faq_answer = faq_answer; }
    public RTA_Language getLanguage() { return language; }
    public void setLanguage(RTA_Language language) { this.language = language; }
}
