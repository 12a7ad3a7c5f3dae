package com.talvorix.parent.Interactiveteaching.data;

import java.io.Serializable;

/**
 * One blank's answer of a fill-in question; QuestionsBean keeps lists of them.
 */
public class FillBanksResult implements Serializable {
}
