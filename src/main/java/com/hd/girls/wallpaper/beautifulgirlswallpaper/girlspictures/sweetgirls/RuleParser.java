package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

/**
 * Parses a comma-separated rule; any failed check leaves every number 0 and both strings empty.
 */
public class RuleParser {
    public RuleParser(String input) {
        String[] param = input.split(",");
        // At least eight fields are needed and extra ones are ignored. For example, "3, 2, 5, 1,
        // 0, 4, Full, x" gives limitOne 3, target 2, limitTwo 5, paramA 1, paramB 1 after
        // clamping, paramC 4, network "full", value "x".
        if (param.length > 7) {
            // The six numbers must all be integers. Every space is removed, so "1 0" reads as 10.
            if (isNumeric(param[0].replace(" ", "")) && isNumeric(param[1].replace(" ", "")) && isNumeric(param[2].replace(" ", ""))
                    && isNumeric(param[3].replace(" ", "")) && isNumeric(param[4].replace(" ", "")) && isNumeric(param[5].replace(" ", "")) ) {
                limitOne = Long.parseLong(param[0].replace(" ", ""));
                target = Long.parseLong(param[1].replace(" ", ""));
                limitTwo = Long.parseLong(param[2].replace(" ", ""));
                paramA = Long.parseLong(param[3].replace(" ", ""));
                paramB = Long.parseLong(param[4].replace(" ", ""));
                // paramB is never below 1.
                if(paramB < 1)
                    paramB = 1;
                paramC = Long.parseLong(param[5].replace(" ", ""));

                network = param[6].replace(" ", "").toLowerCase();
                value = param[7].replace(" ","");
            } else {
                limitOne = 0;
                target = 0;
                limitTwo = 0;
                paramA = 0;
                paramB = 0;
                paramC = 0;
                network = "";
                value = "";
            }
        } else {
            limitOne = 0;
            target = 0;
            limitTwo = 0;
            paramA = 0;
            paramB = 0;
            paramC = 0;
            network = "";
            value = "";
        }
    }
    public boolean isNumeric(String input)
    {
        try
        {
            Long.parseLong(input);
            return true;
        }
        catch( NumberFormatException e )
        {
            return false;
        }
    }

    long limitOne;
    long target;
    long limitTwo;

    long paramA;
    long paramB;
    long paramC;
    String network;
    String value;
}
