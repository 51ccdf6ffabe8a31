/*
 * Immutable holder for a single text string, set once in the constructor and read back through
 * getText.
 */
package com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters.models;

public class ExampleModel
{
    private final String mText;

    public ExampleModel(String text)
    {
        mText = text;
    }

    public String getText()
    {
        return mText;
    }
}
