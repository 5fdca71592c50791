/*
 * Builds the main window and links it to the modules through static fields. init asks BrariTec for
 * the module names and puts three rows of controls at the top. The visualization and source-code
 * panels sit side by side, with the description below them. Buttons either drive BrariTec directly
 * (start, pause, step, stop, speed) or only set static values such as inputMode, zobrazenie and
 * f1var, which the modules read. After a module change or a stop, showControls uses
 * selectedModuleType, modulEnableView and modulEnableCustomCombo to choose which inputs are
 * visible.
 */
package braritec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/** Hlavné okno aplikácie: ovládanie, vizualizačný panel a panel so zdrojovým kódom. */
public class VizApplet extends JApplet {

    private static final long serialVersionUID = 1L;

    /** Typ modulu, ktorý nastaví konštruktor modulu: 0 dátová štruktúra, 1 algoritmus, 2 vlastné okno. */
    public static int moduleType;
    /** Typ vybraného modulu, skopírovaný z moduleType. */
    public static int selectedModuleType;
    /** 1 ak modul ponúka zobrazenie histogramu. */
    public static int enableSelectView;
    /**
     * Read by showControls: the Numbers and Histogram buttons are visible only while this is 1.
     */
    public static int modulEnableView;
    /** Zobrazenie: 0 čísla, 1 histogram. */
    public static int zobrazenie;
    /** 1 ak modul používa vlastný výber (customComboBox). */
    public static int enableCustomComboBox;
    /**
     * Read by showControls: customComboBox is visible only while this is 1.
     */
    public static int modulEnableCustomCombo;
    /** Vstup: 0 náhodný, 1 ručne zadaný. */
    public static int inputMode;
    /** Horná hranica náhodných hodnôt. */
    public static int randomMax = 100;
    /** Jazyk: 0 slovenský, 1 anglický. */
    public static int lang;
    /** Popis algoritmu, nastaví ho modul. */
    public static String textSk, textEn;
    public static String f1ButtonLang, f2ButtonLang, f3ButtonLang;
    /**
     * setLanguage swaps the customComboBox model between these two arrays and keeps the selected
     * index, so both should list the same choices in the same order.
     */
    public static String[] customComboBoxLangSK, customComboBoxLangEN;
    /** Stlačené tlačidlá f1Button až f3Button, modul ich prečíta a zruší. */
    public static boolean f1var, f2var, f3var;
    /**
     * These widgets are static, so code outside this class reaches them through the class name, as
     * the tests do.
     */
    public static JComboBox<String> customComboBox = new JComboBox<String>();
    public static JButton f1Button = new JButton(), f2Button = new JButton(), f3Button = new JButton();
    public static JTextField input = new JTextField(3);
    public static JTextField inputString_1 = new JTextField(3), inputString_2 = new JTextField(3),
            inputString_3 = new JTextField(3), inputString_4 = new JTextField(3), inputString_5 = new JTextField(3),
            inputString_6 = new JTextField(3), inputString_7 = new JTextField(3), inputString_8 = new JTextField(3),
            inputString_9 = new JTextField(3), inputString_10 = new JTextField(3);
    /**
     * init hides inputError, and a module change hides it again; nothing in this class shows it.
     */
    public static JLabel inputError = new JLabel(), myNumber = new JLabel();

    /**
     * Created in init; it stays null until init runs.
     */
    BrariTec brariTec;
    JComboBox<String> algorithmList = new JComboBox<String>();
    JLabel algorithmLabel = new JLabel(), speedLabel = new JLabel();
    JButton startButton = new JButton(), pauseButton = new JButton(), stepButton = new JButton(),
            stopButton = new JButton(), descriptionButton = new JButton();
    /**
     * Values are milliseconds from 1 to 5000, starting at 700 and stepping by 100.
     */
    JSpinner speed = new JSpinner(new SpinnerNumberModel(700, 1, 5000, 100));
    JRadioButton skButton = new JRadioButton("SK", true), enButton = new JRadioButton("EN");
    /**
     * Random starts selected, matching the default inputMode of 0.
     */
    JRadioButton randomButton = new JRadioButton("", true), manualButton = new JRadioButton();
    JRadioButton numbersButton = new JRadioButton("", true), histogramButton = new JRadioButton("Histogram");
    JTextArea description = new JTextArea(4, 80);

    /** Spustenie aplikácie v okne namiesto prehliadača apletov. */
    public static void main(String[] args) {
        // Outside a browser nothing calls init, so main calls it itself and calls pack only
        // afterwards, so the frame is sized to the finished content.
        JFrame frame = new JFrame("Vizualizácia algoritmov");
        VizApplet applet = new VizApplet();
        frame.getContentPane().add(applet);
        applet.init();
        frame.pack();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }

    /** Zobrazí prvých count polí pre hodnoty podľa visible, ostatné skryje, a znovu rozloží okno. */
    public static void inputStringsCountSet(boolean visible, int count) {
        // The array order matches the field numbers, so count counts from inputString_1; for
        // example, visible true with count 3 shows fields 1 to 3 and hides 4 to 10. A count of 0
        // or less hides all of them. This must run after init has put the fields into a panel,
        // because getParent is null before that.
        JTextField[] fields = { inputString_1, inputString_2, inputString_3, inputString_4, inputString_5,
            inputString_6, inputString_7, inputString_8, inputString_9, inputString_10 };
        for (int i = 0; i < fields.length; i++) {
            fields[i].setVisible(visible && i < count);
        }
        // Pole je koreň rozloženia, setVisible rozloží len jeho; riadok s poliami treba rozložiť znovu.
        inputString_1.getParent().revalidate();
    }

    @Override
    public void init() {
        // Načíta moduly z adresára plugins a vyberie bubblesort.
        brariTec = new BrariTec();

        // Null entries in alg are skipped, so the list holds only real names.
        for (String name : brariTec.alg) {
            if (name != null) {
                algorithmList.addItem(name);
            }
        }
        // The selection is set before any listener is added, so it does not trigger
        // changeAlgorithm at startup.
        algorithmList.setSelectedItem(brariTec.setAlgorithm);
        // Each pair gets its own ButtonGroup, so selecting one button of a pair deselects the
        // other.
        group(skButton, enButton);
        group(randomButton, manualButton);
        group(numbersButton, histogramButton);
        description.setLineWrap(true);
        description.setWrapStyleWord(true);
        description.setEditable(false);
        inputError.setVisible(false);

        JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
        addAll(controls, algorithmLabel, algorithmList, startButton, pauseButton, stepButton, stopButton, speedLabel, speed,
            skButton, enButton, descriptionButton);
        JPanel options = new JPanel(new FlowLayout(FlowLayout.LEFT));
        addAll(options, randomButton, manualButton, numbersButton, histogramButton, customComboBox, myNumber, input,
            f1Button, f2Button, f3Button, inputError);
        JPanel values = new JPanel(new FlowLayout(FlowLayout.LEFT));
        addAll(values, inputString_1, inputString_2, inputString_3, inputString_4, inputString_5, inputString_6,
            inputString_7, inputString_8, inputString_9, inputString_10);
        // A GridLayout with zero rows and one column stacks the three rows at equal height.
        JPanel north = new JPanel(new GridLayout(0, 1));
        addAll(north, controls, options, values);
        // One row with two columns gives both panels the same width.
        JPanel panels = new JPanel(new GridLayout(1, 2));
        addAll(panels, brariTec.getVisualizationPanel(), brariTec.getSourceCodePanel());
        getContentPane().add(north, BorderLayout.NORTH);
        getContentPane().add(panels, BorderLayout.CENTER);
        getContentPane().add(new JScrollPane(description), BorderLayout.SOUTH);

        // Switching modules first stops the running one. It then clears the custom-choice flag and
        // both description texts, so that nothing from the old module remains unless the new one
        // sets it again.
        algorithmList.addActionListener(e -> {
            stopAlgorithm();
            enableCustomComboBox = 0;
            textSk = null;
            textEn = null;
            brariTec.changeAlgorithm((String) algorithmList.getSelectedItem());
            // setSelected changes only the button state; it fires no action event.
            numbersButton.setSelected(true);
            inputError.setVisible(false);
            showControls();
        });
        startButton.addActionListener(e -> {
            // end is cleared at each start; the tests wait for it to become true to detect the end
            // of a run.
            BrariTec.end = false;
            // The input choice is read again at start, so it takes effect even if the radio
            // buttons were never clicked.
            inputMode = manualButton.isSelected() ? 1 : 0;
            resumePanels();
            // Modul s vlastným oknom ho otvorí jedným krokom; časovač by ho spúšťal znova a mazal
            // by, čo používateľ v ňom píše.
            if (selectedModuleType == 2) {
                brariTec.getCurrentAlgorithm().continueAlgorithm();
            } else {
                brariTec.setAnimation(true);
            }
        });
        // Pause only stops the timer; the module keeps its state, so Start or Step continues from
        // the same point.
        pauseButton.addActionListener(e -> brariTec.setAnimation(false));
        // Each click advances the module by exactly one continueAlgorithm call, without the timer.
        stepButton.addActionListener(e -> {
            resumePanels();
            brariTec.getCurrentAlgorithm().continueAlgorithm();
        });
        stopButton.addActionListener(e -> stopAlgorithm());
        // The cast holds because the model was built with int values, so getValue returns an
        // Integer.
        speed.addChangeListener(e -> brariTec.setInterval((Integer) speed.getValue()));
        skButton.addActionListener(e -> setLanguage(0));
        enButton.addActionListener(e -> setLanguage(1));
        // Both radio buttons share this handler: manual input shows all ten value fields, and
        // random input hides them.
        ActionListener inputChoice = e -> {
            inputMode = manualButton.isSelected() ? 1 : 0;
            inputStringsCountSet(inputMode == 1, 10);
        };
        randomButton.addActionListener(inputChoice);
        manualButton.addActionListener(inputChoice);
        numbersButton.addActionListener(e -> zobrazenie = 0);
        histogramButton.addActionListener(e -> zobrazenie = 1);
        // A press only sets the flag; nothing here calls the module.
        f1Button.addActionListener(e -> f1var = true);
        f2Button.addActionListener(e -> f2var = true);
        f3Button.addActionListener(e -> f3var = true);
        // After a module change both texts are null until the module sets them, and setText(null)
        // leaves the area empty.
        descriptionButton.addActionListener(e -> description.setText(lang == 0 ? textSk : textEn));

        // lang is static, so the window opens in whatever language lang already holds, which is
        // Slovak by default.
        setLanguage(lang);
        showControls();
    }

    private static void addAll(JPanel panel, Component... components) {
        for (Component component : components) {
            panel.add(component);
        }
    }

    /**
     * The group needs no field of its own, because each button's model keeps a reference to it.
     */
    private static void group(JRadioButton... buttons) {
        ButtonGroup group = new ButtonGroup();
        for (JRadioButton button : buttons) {
            group.add(button);
        }
    }

    private void resumePanels() {
        brariTec.getVisualizationPanel().resumeVisual();
        brariTec.getSourceCodePanel().resumeVisual();
    }

    /** Zastaví vizualizáciu a znovu zobrazí vstupy, ktoré modul mohol skryť. */
    private void stopAlgorithm() {
        // The timer is turned off before execution stops, so no further step fires during the
        // stop; showControls then restores any inputs the module hid.
        brariTec.setAnimation(false);
        brariTec.algorithmStopExecution();
        showControls();
    }

    /** Zobrazí ovládanie podľa typu vybraného modulu. */
    private void showControls() {
        // Type 0 shows input and f1 to f3. Type 1 shows input, the random/manual choice, myNumber
        // and, when manual is selected, the value fields. Type 2 shows none of these.
        input.setVisible(selectedModuleType != 2);
        f1Button.setVisible(selectedModuleType == 0);
        f2Button.setVisible(selectedModuleType == 0);
        f3Button.setVisible(selectedModuleType == 0);
        randomButton.setVisible(selectedModuleType == 1);
        manualButton.setVisible(selectedModuleType == 1);
        myNumber.setVisible(selectedModuleType == 1);
        // The ten value fields appear only for type 1 with manual input selected.
        inputStringsCountSet(selectedModuleType == 1 && manualButton.isSelected(), 10);
        numbersButton.setVisible(modulEnableView == 1);
        histogramButton.setVisible(modulEnableView == 1);
        customComboBox.setVisible(modulEnableCustomCombo == 1);
    }

    /** Nastaví jazyk a popisy ovládania. */
    private void setLanguage(int language) {
        lang = language;
        algorithmLabel.setText(lang == 0 ? "Algoritmus:" : "Algorithm:");
        startButton.setText(lang == 0 ? "Štart" : "Start");
        pauseButton.setText(lang == 0 ? "Pauza" : "Pause");
        stepButton.setText(lang == 0 ? "Krok" : "Step");
        stopButton.setText(lang == 0 ? "Zastaviť" : "Stop");
        speedLabel.setText(lang == 0 ? "Rýchlosť (ms):" : "Speed (ms):");
        descriptionButton.setText(lang == 0 ? "Popis" : "Description");
        randomButton.setText(lang == 0 ? "Náhodné hodnoty" : "Random values");
        manualButton.setText(lang == 0 ? "Zadané hodnoty" : "Manual values");
        numbersButton.setText(lang == 0 ? "Čísla" : "Numbers");
        if (customComboBoxLangSK != null) {
            // getSelectedIndex is -1 when nothing is selected, so it is clamped to 0. For example,
            // index 2 in the Slovak list becomes index 2 in the English list.
            int selected = customComboBox.getSelectedIndex();
            customComboBox.setModel(new DefaultComboBoxModel<String>(lang == 0 ? customComboBoxLangSK : customComboBoxLangEN));
            customComboBox.setSelectedIndex(Math.max(selected, 0));
        }
    }
}
