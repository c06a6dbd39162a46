package libjava.componentes;

import javax.swing.JFrame;

/**
 * Janela que mostra um painel; fechá-la a descarta
 */
public class Janela extends JFrame {

  public Janela(String p_Titulo, Painel p_Painel) {
    super(p_Titulo);
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    getContentPane().add(p_Painel);
    // Packing after the panel is added gives the frame the panel's preferred size before it is
    // shown.
    pack();
    setVisible(true);
  }
}
