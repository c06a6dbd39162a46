package libjava.componentes;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Painel em grade com p_Colunas colunas: um único componente ocupa todo o painel
 */
public class Painel extends JPanel {

  public Painel(int p_Colunas) {
    // Zero rows lets the grid add rows as components arrive; a zero p_Colunas then throws, since
    // GridLayout refuses both being zero.
    super(new GridLayout(0, p_Colunas));
  }
}
