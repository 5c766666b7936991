package com.example.calculadoraandroid;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import c.b.c.o;
import java.math.BigDecimal;

public class MainActivity extends o implements View.OnClickListener{

    public TextView expressionDisplay;
    public TextView historyInputDisplay;
    public TextView inputDisplay;
    /**
     * An history display zone
     */
    public TextView historyDisplay;

    public HorizontalScrollView scrollView;

    public Button[] digitButtons ;
    public Button operatorButton;
    public Button actionButton;
    public Button modeButton;

    public BigDecimal currentValue = new BigDecimal("0");
    /**
     * When set, the expression is parsed without updating the displays
     */
    public boolean busy = false;

    /**
     * Rebuilds the expression display from the raw input string, expanding letter codes into
     * function names and evaluating each complete number.
     */
    public void refreshResult(){
        if(!busy)
            expressionDisplay.setText("");
        String text = inputDisplay.getText().toString();
        if (text.contentEquals(""))
            expressionDisplay.setText("0");
        String builder="";
        int chary;
        char[] chart = text.toCharArray();
        char[] chars;
        // On empty text, chart[0] throws and is ignored, so builder stays empty. Otherwise a
        // matching first character starts builder with "-".
        try{
            chary = Integer.valueOf(chart[0]);
            if(chary == 45){
                builder = "-";
            }
        }catch (Exception e){}
        chars = chart;
        chary = 0;
        while(chary<text.length()){
            int i = Integer.valueOf(chars[chary]);
            if(i == 108) {
                expressionDisplay.append("ln");
            }else if(i == 103) {
                expressionDisplay.append("log");
            }else if(i == 115) {
                expressionDisplay.append("sin");
            }else if(i == 99) {
                expressionDisplay.append("cos");
            }else if(i == 116) {
                expressionDisplay.append("tg");
            }else if(i == 105) {
                expressionDisplay.append("arcsin");
            }else if(i == 111) {
                expressionDisplay.append("arccos");
            }else if(i == 97) {
                expressionDisplay.append("arctg");
            }else if(i>47 && i<58 || i==46){
                builder = new StringBuilder().append(builder).append(String.valueOf(chars[chary])).toString();
            }
            else{
                // An empty builder, from two non-numeric characters in a row, makes the BigDecimal
                // constructor throw. The exception is swallowed, so currentValue keeps its
                // previous value.
                try{
                    currentValue = new BigDecimal(builder);
                    if(!busy)
                        computeValue();
                }catch (Exception e){}
                if(!busy)expressionDisplay.append(String.valueOf(chars[chary]));
                // Resets after each operator so the next number starts from an empty builder.
                builder = "";
            }
            chary = chary+1;
        }
        // Flushes the number after the last operator, which the loop never reaches an operator
        // for.
        if (!builder.contentEquals("")){
            try{
                currentValue = new BigDecimal(builder);
            }catch (Exception e){}
            if(!busy)
                computeValue();
        }

        // Posting defers the scroll until after the new text is laid out, so scrolling fully right
        // keeps the newest input in view.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Renders the history input into the history display the same way refreshResult renders the
     * expression.
     */
    public void appendHistory(){
        //make an indication that there are a new calculus
        historyDisplay.append("'");
        String text = historyInputDisplay.getText().toString();
        String builder="";
        int chary;
        char[] chart = text.toCharArray();
        char[] chars;
        try{
            chary = Integer.valueOf(chart[0]);
            if(chary == 45){
                builder = "-";
            }
        }catch (Exception e){}
        chars = chart;
        chary = 0;
        while(chary<text.length()) {
            int i = Integer.valueOf(chars[chary]);
            if(i == 108) {
                historyDisplay.append("ln");
            }else if(i == 103) {
                historyDisplay.append("log");
            }else if(i == 115) {
                historyDisplay.append("sin");
            }else if(i == 99) {
                historyDisplay.append("cos");
            }else if(i == 105) {
                historyDisplay.append("arcsin");
            }else if(i == 111) {
                historyDisplay.append("arccos");
            }else if(i == 97) {
                historyDisplay.append("arctg");
            }else if(i>47 && i<58 || i==46){
                builder = new StringBuilder().append(builder).append(String.valueOf(chars[chary])).toString();
            }
            else{
                try{
                    currentValue = new BigDecimal(builder);
                    if(!busy)
                        computeHistoryValue();
                }catch (Exception e){}
                if(!busy)try{
                    historyDisplay.append(String.valueOf(chars[chary]));
                }catch (Exception e){}
                builder = "";
            }
            chary = chary+1;
        }
        if (!builder.contentEquals("")){
            try{
                currentValue = new BigDecimal(builder);
            }catch (Exception e){}
            if(!busy)
                computeHistoryValue();
        }
        historyDisplay.append("'\n");
    }

}
