package braritec.radixsort.impl;

import java.util.LinkedList;
import java.util.Queue;

import net.xeoh.plugins.base.annotations.PluginImplementation;

import braritec.Area;
import braritec.ModulCode;
import braritec.ModulViz;
import braritec.BrariTec;
import braritec.VizApplet;
import braritec.radixsort.RadixSort;

/**
 * Vizualizacia algoritmu Radix Sort.
 *
 *
 */
@PluginImplementation
public class RadixSortImpl extends ModulViz implements RadixSort, Runnable {

    private Thread sort;
    String posString = null;
    String stepString = null;
    String algorithmEnd = null;

    /**
     * Volanie funkcie triedenia, pricom prebieha viacnasobne zavolanie tejto
     * funkcie podla velkosti prvku s najdlzsim retazcom.
     *
     * @param number Vstupne pole prvkov.
     * @param max Najdlzsi retazec.
     * @param position Aktualne zvolena pozicia zo zoznamu retazcov.
     * @return Vrati pole usporiadanych prvkov.
     */
    public int[] execute(int[] number, int max, int position) throws Exception {
        // Each call does one pass and then recurses with position - 1, so the passes run from the
        // last digit to the first. With max = 3 the call order is position 3 (units), then 2
        // (tens), then 1 (hundreds); position 1 is the final pass. The input needs at least one
        // element, because an empty array gives max = 0 and position never reaches 1.
        int[] temp = sorting(number, max, position);
        if (position == 1) {
            return temp;
        } else {
            // Each pass must start from the previous pass's output, because the order left by the
            // lower digits breaks ties on the current digit.
            return execute(temp, max, position - 1);
        }
    }

    /**
     * Pocet cifier v zadanom cisle.
     *
     * @param number Zadane cislo.
     * @return Vrati pocet cifier.
     */
    public int countDigits(int number) {
        // The do-while counts at least one digit, so 0 has one digit. The values must be
        // non-negative, since the digit index below would then be negative.
        int count = 0;
        do {
            number = number / 10;
            count++;
        } while (number != 0);
        return count;
    }

    /**
     * Urci najdlzsi retazec v zadanom poli.
     *
     * @param numbers Zadane pole retazcov.
     * @return Vrati pocet cifier najdlhsieho retazca.
     */
    public int longest(int[] numbers) {
        // The result is the digit count of the widest value, for example {7, 120, 45} gives 3.
        int max = 0;
        for (int i = 0; i < numbers.length; i++) {
            max = Math.max(max, countDigits(numbers[i]));
        }
        return max;
    }

    /**
     * Vypocita x-tu mocninu cisla 10.
     *
     * @param x Exponent.
     * @return Vrati 10 na x-tu.
     */
    public int powerOfTen(int x) {
        // The result is 10^x, so powerOfTen(0) = 1 and powerOfTen(2) = 100. Values of x above 9
        // overflow int.
        int power = 1;
        for (int i = 1; i < x + 1; i++) {
            power = power * 10;
        }
        return power;
    }

    /**
     * Realizuje triedenie retazcov podla aktualne nastavenej pozicie.
     *
     * @param numbers Vstupne pole usporiadavanych retazcov.
     * @param max Najdlzsi retazec.
     * @param position Aktualna pozicia v poli retazcov.
     * @return Vrati pole usporiadanych retazcov.
     */
    public int[] sorting(int[] numbers, int max, int position) throws Exception {
        // Each of the ten FIFO queues holds the values whose current digit equals its index.
        // Taking values out in insertion order keeps the pass stable, which LSD radix sort needs
        // to be correct.
        Queue[] p = new Queue[10]; // pole front
        int[] temp = new int[numbers.length];
        int[] pPosition = new int[10];
        // indexy v jednotlivych frontach su cislovane od 1
        int[][] pTextIdx = new int[10][numbers.length + 1];

        for (int i = 0; i < 10; i++) {
            p[i] = new LinkedList();
            pPosition[i] = 0;
        }

        // This clears the area drawn by the previous pass before the queues are drawn again.
        rectangleClear(10, 10, 300, 300); // vycistit obrazovku

        colorCodeMarker(1);
        pause();
        // This is the pass number counted from 1: with max = 3, position 3 is step 1.
        drawBuckets(Integer.toString(max - position + 1), position);
        pause();

        colorCodeMarker(3);
        for (int i = 0; i < numbers.length; i++) {
            // The divisor 10^(max - position) selects the digit for this pass. For 472 with max =
            // 3 and position 2, the divisor is 10 and the digit is 472 / 10 % 10 = 7.
            int buckIdx = ((numbers[i] / powerOfTen(max - position)) % 10);
            p[buckIdx].add(numbers[i]);
            // This is incremented before it is used, so both the stored handle and the x offset
            // start at slot 1.
            pPosition[buckIdx]++;
            colorCodeMarker(3);
            pause();
            colorMarker(i, i, 1, 76, 13);
            colorCodeMarker(5);
            pTextIdx[buckIdx][pPosition[buckIdx]] = drawTextRet(strNorm(numbers[i]),
                    50 + pPosition[buckIdx] * 30, 100 + buckIdx * 20, 7);
        }
        colorMarkerClear();
        int x = 0;
        // The output list is rebuilt in the order of the concatenated queues.
        listArea.clear();
        for (int i = 0; i < p.length; i++) {
            colorCodeMarker(7);
            colorCodeMarker(9);
            pause();
            // This is the queue size before draining. pos - size() after each poll gives 1, 2,
            // ..., matching the 1-based handles in pTextIdx. For example, with pos = 3, the first
            // poll leaves a size of 2, which gives index 1.
            int pos = p[i].size();
            // This box highlights the queue currently being emptied; its y position matches the
            // Q[i] label row.
            rectangle(37, 88 + i * 20, 30, 15, 2);
            while (p[i].size() != 0) {
                // The queue is raw, so the element must be cast back to Integer.
                temp[x] = (Integer) p[i].poll();
                listArea.add(new Area(strNorm(temp[x++])));
                // vymazat text v queue
                textDraw[pTextIdx[i][pos - p[i].size()]] = null;
            }
            p[i].clear();
            colorCodeMarker(10);
        }
        return temp;
    }

    /**
     * Vykreslenie jednotlivych front.
     *
     * @param step Cislo kroku.
     * @param position Pozicia v poli
     */
    public void drawBuckets(String step, int position) {
        drawText("QUEUE:", 20, 40, 4);
        // The caption stays null until solution sets the language strings.
        drawText(step + stepString + posString + position, 20, 70, 2);
        for (int i = 0; i < 10; i++) {
            drawText("Q[" + i + "]:", 40, 100 + i * 20, 4);
        }
    }

    /**
     * Funkcia normalizuje vstupny prvok na dlzku vacsieho zo vstupnych rozsahov.
     *
     * @param num Vstupy prvok.
     * @return Normalizovane cislo.
     */
    public String strNorm(int num) {
        String numNorm = Integer.toString(num);
        // This pads with leading zeros to the digit count of VizApplet.randomMax, so 7 becomes 007
        // when that value has three digits. Longer values are returned unchanged.
        while (numNorm.length() < Integer.toString(VizApplet.randomMax).length()) {
            numNorm = '0' + numNorm;
        }
        return numNorm;
    }

    /**
     * Konstruktor RadixSort triedy implementujucej metodu triedeia Radixsort.
     */
    public RadixSortImpl() {
        // The worker thread starts before the pseudocode lines are added.
        sort = new Thread(this);
        sort.start();
        pseudoCode();
        VizApplet.moduleType = 1;
    }

    /**
     * Metoda vlakna.
     */
    @Override
	public void run() {
        // Each loop iteration holds this object's monitor while startExecution runs.
        while (run) {
            synchronized (this) {
                startExecution();
            }
        }

    }

    /**
     * Definuje pseudokod algoritmu.
     */
    @Override
	public void pseudoCode() {
        listSourceCode.add(new ModulCode("begin"));
        listSourceCode.add(new ModulCode("   for j <- k step-1 until 1 do "));
        listSourceCode.add(new ModulCode("   begin"));
        listSourceCode.add(new ModulCode("      while QUEUE != EMPTY do"));
        listSourceCode.add(new ModulCode("      begin"));
        listSourceCode.add(new ModulCode("         move Ai from QUEUE into Q[a_ij];"));
        listSourceCode.add(new ModulCode("      end"));
        listSourceCode.add(new ModulCode("      for l <- 0 until m-1 do"));
        listSourceCode.add(new ModulCode("      begin"));
        listSourceCode.add(new ModulCode("         concat Q[l] to the end of QUEUE;"));
        listSourceCode.add(new ModulCode("         make Q[l] empty;"));
        listSourceCode.add(new ModulCode("      end"));
        listSourceCode.add(new ModulCode("   end"));
        listSourceCode.add(new ModulCode("end"));
    }


    /**
     * Hlavna metoda triedenia algoritmu, zabezpecuje pripravu vstupnych
     * parametrov a volanie podradenych metod.
     */
    @Override
	@SuppressWarnings("static-access")
    public void solution() {
        int max;
        VizApplet.textSk = "Vstup: postupnosť A1, A2, … , An, kde Ai = (ai1, ai2, … , aik), a aij je z <0, m-1>. \n"
                + "Výstup: B1, B2, … , Bn – permutácia A1, A2, … , An, kde Bi <= Bi+1 a 1 <= i < n. \n"
                + "Metóda: Radix sort triedi reťazce pevnej dĺžky na základe symbolov na príslušnej pozícii. "
                + "Jednotlivé reťazce (Ai) vstupnej postupnosti zaradí do pomocných frontov (Q[]), pričom v jednom "
                + "takom fronte sa ocitnú prvky s rovnakým symbolom na aktuálnej (j-tej) pozícii. V prvom kroku algoritmus "
                + "zaraďuje prvky do skupín podľa posledného symbolu. Postupne zaraďuje prvky do skupín podľa symbolov na "
                + "predošlých pozíciách. Počet krokov algoritmu je teda závislý od dĺžky triedených reťazcov.\n"
                + "Zložitosť: T(n)=O((m + n)k).";
        VizApplet.textEn = "Input: aequence A1, A2, … , An, where Ai = (ai1, ai2, … , aik), and aij is from <0, m-1>. \n"
                + "Output: B1, B2, … , Bn – permutation of A1, A2, … , An, where Bi <= Bi+1 and 1 <= i < n. \n"
                + "Method: Radix sort sorts a sequence of strings with fixed length based on symbols at given position. "
                + "Strings (Ai) of input sequence are distributed into auxiliary queues (Q[]),and the elements with the same "
                + "symbol at actual position (j-th) are placed in the same auxiliary queue.In the first step, algorithm "
                + "distributes strings according to the symbol at the last position.Subsequently, elements are distributed "
                + "according to symbols at the prevoius positions.The number of steps of the algorithm thus depends on the "
                + "length of sorted strings.Complexity: T(n)=O((m + n)k).";

        // Only the language codes 0 and 1 set the captions; any other value leaves them null.
        switch (VizApplet.lang) {
            case 0:
                stepString = ".krok -- ";
                posString = "pozícia: ";
                algorithmEnd = "Vizualizácia algoritmu bola ukončená, stlač Zastaviť!";
                break; // "sk"
            case 1:
                stepString = ".step -- ";
                posString = "position: ";
                algorithmEnd = "Algorithm visualization terminated, press Stop!";
                break; // "en"
        }
        try {

            areaRestore();
            loadArea(80, 40);
            listArea.clear();
            // The display strings are zero-padded, so all values have the same width as the digit
            // columns.
            for (int i = 0; i < this.table.length; i++) { // normalizacia zadanych prvkov
                stringTable[i] = strNorm(table[i]);
                listArea.add(new Area(stringTable[i]));
            }

            max = longest(this.table);
            // Every pass starts at position max, so the last digit is sorted first.
            execute(this.table, max, max);
            if (VizApplet.lang == 0) {
                drawText(algorithmEnd, 120, 320, 2);
            } else {
                drawText(algorithmEnd, 137, 320, 2);
            }
            // This is reached only if every pass finishes. Any exception skips the end message and
            // this flag.
            BrariTec.end = true;
        } catch (Exception e) {
            // do nothing
        }

    }
}
