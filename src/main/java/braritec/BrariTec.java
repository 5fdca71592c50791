package braritec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Collection;
import java.util.List;

import javax.swing.Timer;

import net.jcores.jre.CoreKeeper;
import net.xeoh.plugins.base.Plugin;
import net.xeoh.plugins.base.PluginInformation;
import net.xeoh.plugins.base.PluginManager;
import net.xeoh.plugins.base.impl.PluginManagerFactory;
import net.xeoh.plugins.base.util.PluginManagerUtil;

/** Trieda hlavnej logiky aplikácie, spravuje vysvietenie riadkov v zdrojovom kóde a vizualizáciu algoritmu. */

public class BrariTec implements Plugin  {

    /** Vizualizačný panel. */
    private VisualPanel visualizationPanel;
    /** Panel pre zobrazenie zdrojového kódu. */
    private CodePanel sourceCodePanel;
    /** Nastavená animácia vizualizácie. */
    private int interval = 700;
    /** Priebeh času. */
    private Timer timer;
       
    String algoritmus ;
    
    String setAlgorithm = "bubblesort";
    
    /** Trieda aktuálnej vizualizácie algoritmu. */
    private ModulAlg currentAlgorithm;
    
    String[] children;
    
    String[] alg;
    
    /** True ak vizualizácia skončila. */
    public static boolean end = false;
    
    /** Inicializácia aplikácie. */
    public BrariTec(){
        init();
    }
    /**
     * Metóda volaná na začiatku vizualizácie algoritmu.
     * Vytvorí nový vizualizačný panel a nový panel pre zobrazenie zdrojového kódu.
     * Nastaví čas spustenia animácie a pozastaví vizualizáciu v paneloch.
     */
    private void init() {
        // Fills alg from the plugins directory before plugins() runs, so the name list exists even
        // when no plugin matches setAlgorithm.
        directoryContent();
        // Picks the plugin whose toString contains setAlgorithm ("bubblesort" by default); if none
        // matches, currentAlgorithm stays null and the panels receive null.
        plugins();
        
        // Vytvor nový vizualizačný panel
        visualizationPanel = new VisualPanel();

        // Vytvor nový panel, v ktorom zobrazí zdrojový kód algoritmu
        sourceCodePanel = new CodePanel(); 
        // Panels are started and then paused straight away in init, so the visualization is loaded
        // but does not advance until the timer runs.
        initPanels();
         // Nastav časovač vizualizácie
        timer = new Timer(getInterval(), new TimerAction());
        
        visualizationPanel.pauseVisual();
        sourceCodePanel.pauseVisual();   
    }
    /** Inicializuj panely triedy. */
    private void initPanels(){
        visualizationPanel.setAlgorithm(currentAlgorithm);
        visualizationPanel.startVisual();
        
        sourceCodePanel.setAlgorithm(currentAlgorithm);     
        sourceCodePanel.startVisual();
    }
    /** Nastavenie aktuálneho algoritmu. */
    public void setAlgorithm(String name){
        // Only updates the name and reloads plugins; the panels keep the old algorithm unless
        // changeAlgorithm is used.
        setAlgorithm = name;
        // Creates a new plugin manager and rescans every jar on each call, so plugin instances are
        // created again.
        plugins();
      }
        
    /** Vráti aktuálny algoritmus.
     * @return aktuálny vybraný algoritmus */
    public ModulAlg getCurrentAlgorithm(){
    return currentAlgorithm;
    }    
    
    /** Vráti vizualizačný panel.
     * @return vizualizačný panel
     */
    public VisualPanel getVisualizationPanel(){
        return visualizationPanel;
    }
    
    /** Vráti panel so zobrazeným zdrojovým kódom.
     *  @return panel so zobrazeným zdrojovým kódom
     */
    public CodePanel getSourceCodePanel(){
        return sourceCodePanel;
    }


    /** Metóda pre zmenu algoritmu, nastavenie panelov na nový algoritmus. 
     * @param name - meno algoritmu
     */
    
    public void changeAlgorithm(String name){
        setAlgorithm(name);
        
       // Must follow setAlgorithm, which replaces currentAlgorithm; the panels would otherwise
       // still point to the previous module.
       visualizationPanel.setAlgorithm(getCurrentAlgorithm());
       sourceCodePanel.setAlgorithm(getCurrentAlgorithm()); 
    }

    /** Metóda pre zastavenie/spustenie časovača.
     * @param b ak je true, časovač sa spustí, ak je false zastaví sa
     */
    public void setAnimation(boolean b){
        if(b){
            // Reapplies the interval on every start, so a speed change takes effect the next time
            // the animation is started.
            timer.setDelay( interval );
            timer.start();
        }
        else{
            timer.stop();
        }
    }
    /** Metóda pre zastavenie vizualizácie algoritmu. */
    public void algorithmStopExecution() {
            
     // Stopping twice does nothing: the second call sees a paused panel and skips algorithmStop
     // and the clearing.
     if(!visualizationPanel.isPaused()){
            
        getCurrentAlgorithm().algorithmStop();
            
        getVisualizationPanel().pauseVisual();
            
        getSourceCodePanel().pauseVisual();
        
        getVisualizationPanel().clear();
        getSourceCodePanel().clear();
            
      }   
    }


    /** Vráti nastavenie rýchlosti časovača.
     * @return rychlosť
     */
    public int getInterval(){
        return interval;
    }
    /** Nastaví časovač.
     * @param interval zadaná hodnota časovača
     */
    public void setInterval( int interval ){
        this.interval = interval;
    }
    
    /**
     * Each timer tick advances the current algorithm by one step; it throws NullPointerException
     * if no plugin was selected.
     */
    class TimerAction implements ActionListener {
        @Override
        public void actionPerformed( ActionEvent e ){
            getCurrentAlgorithm().continueAlgorithm();
        }
    }
    public void plugins() {
        
          //inicializiacia pluginov
          final PluginManager pm = PluginManagerFactory.createPluginManager();
          final PluginManagerUtil pmu = new PluginManagerUtil(pm);

           // nastavenie pluginov , jar subory pridane do projektu musia 
           // byt umiestnene v adresari plugins
           List<File> list = CoreKeeper.$("plugins/").file().dir().filter(".*jar$").print().list();
           for (File file : list)
           {
             // Every jar is registered, not just the selected one; the name check only decides
             // which display options are copied.
             pm.addPluginsFrom(file.toURI());
             
             // volby zobrazenia sa nastavia len ak subor patri vybranemu algoritmu
             if( file.toString().contains(setAlgorithm) ){ 
               
                VizApplet.selectedModuleType = VizApplet.moduleType;
                VizApplet.modulEnableView = VizApplet.enableSelectView;
                VizApplet.zobrazenie = 0;
                VizApplet.modulEnableCustomCombo = VizApplet.enableCustomComboBox;
             }
            
           }
                     
           // Queried once outside the loop and reused to print where each plugin was loaded from.
           PluginInformation pi = pm.getPlugin(PluginInformation.class);
           Collection<Plugin> plugins = pmu.getPlugins();

           for (Plugin plugin : plugins) {
             
             
             CoreKeeper.$(pi.getInformation(
             PluginInformation.Information.CLASSPATH_ORIGIN, plugin)
             ).print();
            
             // nastavenie pluginu vybraneho algoritmu ako aktualneho
             if( plugin.toString().contains(setAlgorithm) ){
               currentAlgorithm = (ModulAlg) plugin;
             }
             
             
           }

    }
        
    public void directoryContent(){
        
        // vypisat obsah adresara
       File dir = new File("plugins");
       children = dir.list();
       // One name for each entry of the plugins directory.
       alg = new String[children == null ? 20 : children.length];
      
       // A missing plugins directory leaves alg as 20 nulls and children as null.
       if (children == null) {
           // Either dir does not exist or is not a directory
         } else
         {
           for (int i=0; i<children.length; i++) {
                // odstranit priponu .jar 
                int separator = children[i].lastIndexOf(".");
                // Cuts at the last dot, e.g. "minmax.jar" gives "minmax"; a name without a dot is
                // kept whole.
                algoritmus = separator >= 0 ? children[i].substring(0, separator) : children[i];
                alg[i] = algoritmus;
                
            }
        }
    }
}
