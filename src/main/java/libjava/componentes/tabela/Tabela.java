/*
 * Displays tabular data in a Swing JTable whose cells are TipoDado values. Each cell is colored
 * from the value's own color, while the total row and plain header-style cells use a shared title
 * color. The Modelo-based constructor wires mouse movement, focus and header clicks to status text
 * and column-selection events, and these are forwarded to every listener held in m_Escutadores.
 * fnAjustaLargura sizes columns from their header text, and the renderers ask the model whether
 * row 0 is a total row. The array constructor wraps the data in a ModeloSimples and skips that
 * wiring.
 */
package libjava.componentes.tabela;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import libjava.Portavel;
import libjava.componentes.ClasseEscutador;
import libjava.componentes.Janela;
import libjava.componentes.Painel;
import libjava.tipos.TipoDado;
import libjava.tipos.TipoDadoData;
import libjava.tipos.TipoDadoNumber;
import libjava.tipos.TipoDadoString;

public class Tabela extends JTable {
  
  /**
   * These colors are static, so every Tabela and every renderer shares them: the default cell
   * background, the title and total background, and the text color for non-TipoDado cells.
   */
  private static Color                             m_CorFundo             = Color.lightGray;
  private static Color                             m_CorFundoTitulo       = Color.gray;
  private static Color                             m_CorLetra             = Color.black;
  /**
   * Listeners notified by fnShowStatus and fnSelecionandoColuna; each entry must be an
   * EscutadorTabela, or the casts there throw ClassCastException.
   */
  private ClasseEscutador  m_Escutadores = new ClasseEscutador();
  
  /**
   * Modelo de dados
   */
  Modelo                      m_Modelo;

  /**
   * 
   * Renderer da celula Campo
   * 
   */
  class CampoRendererTipoDado extends DefaultTableCellRenderer {

    public CampoRendererTipoDado() {
      super();
      setBackground(m_CorFundo);
    }

    /**
     * Right-aligns the text and, for a TipoDado, takes its color before storing the value's text.
     */
    @Override
    public void setValue(Object Value) {
      setHorizontalAlignment(SwingConstants.RIGHT);
      if (Value instanceof TipoDado) {
        setBackground(((TipoDado) Value).fnCor());
      }
      super.setValue(Value.toString());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object Value, boolean isSelected, boolean hasFocus, int row, int column) {
      setHorizontalAlignment(SwingConstants.RIGHT);
      if (Value instanceof TipoDado) {
        // Row 0 counts as the total row only when the model reports one. Its background is forced
        // to the title color, and that color is also written back into the value object, so the
        // cell's stored color changes.
        if (m_Modelo.fnTemTotal() && row == 0) {
          setBackground(m_CorFundoTitulo);
          ((TipoDado) Value).fnCor(m_CorFundoTitulo);
        }
        else {
          setBackground(((TipoDado) Value).fnCor());
        }
      }
      else {
        // Values that are not TipoDado, such as plain strings, get the title look: title
        // background and m_CorLetra text.
        setBackground(m_CorFundoTitulo);
        setForeground(m_CorLetra);
      }
      // Passing toString() means setValue receives a String, so its TipoDado branch is skipped and
      // the background chosen above stands. DefaultTableCellRenderer applies it as the unselected
      // background and uses the selection color when isSelected is true.
      return super.getTableCellRendererComponent(table, Value.toString(), isSelected, hasFocus, row, column);
    }
  }

  /**
   * 
   * Renderer da celula Campo
   * 
   */
  class CampoRendererNumero extends DefaultTableCellRenderer {

    public CampoRendererNumero() {
      super();
      setBackground(m_CorFundo);
    }

    @Override
    public void setValue(Object Value) {
      setHorizontalAlignment(SwingConstants.RIGHT);
      if (Value instanceof TipoDado) {
        setBackground(((TipoDado) Value).fnCor());
      }
      super.setValue(Value.toString());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object Value, boolean isSelected, boolean hasFocus, int row, int column) {
      // Same coloring rules as CampoRendererTipoDado; this is the renderer registered for
      // TipoDadoNumber columns.
      setHorizontalAlignment(SwingConstants.RIGHT);
      if (Value instanceof TipoDado) {
        if (m_Modelo.fnTemTotal() && row == 0) {
          setBackground(m_CorFundoTitulo);
          ((TipoDado) Value).fnCor(m_CorFundoTitulo);
        }
        else {
          setBackground(((TipoDado) Value).fnCor());
        }
      }
      else {
        setBackground(m_CorFundoTitulo);
        setForeground(m_CorLetra);
      }
      return super.getTableCellRendererComponent(table, Value.toString(), isSelected, hasFocus, row, column);
    }
  }

  /**
   * 
   * Renderer da celula Campo
   * 
   */
  class CampoRendererString extends DefaultTableCellRenderer {

    public CampoRendererString() {
      super();
      setBackground(m_CorFundo);
    }

    @Override
    public void setValue(Object Value) {
      setHorizontalAlignment(SwingConstants.LEFT);
      super.setValue(Value.toString());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object Value, boolean isSelected, boolean hasFocus, int row, int column) {
      // Text cells are left-aligned. Unlike the numeric renderers, this one leaves colors
      // untouched for non-TipoDado values, so they keep whatever an earlier cell set on this
      // shared renderer instance.
      if (Value instanceof TipoDado) {
        if (m_Modelo.fnTemTotal() && row == 0) {
          setBackground(m_CorFundoTitulo);
          ((TipoDado) Value).fnCor(m_CorFundoTitulo);
        }
        else {
          setBackground(((TipoDado) Value).fnCor());
        }
      }
      setHorizontalAlignment(SwingConstants.LEFT);
      return super.getTableCellRendererComponent(table, Value.toString(), isSelected, hasFocus, row, column);
    }
  }

  /**
   * Ajusta as larguras da tabela
   *  
   */
  public void fnAjustaLargura() {
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    int l_NumColunas = getColumnCount();
    // Tables with more than 12 columns keep their preferred widths instead of being squeezed; up
    // to 12 columns are stretched to fill the width.
    if (l_NumColunas > 12) {
      setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }
    else {
      setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }
    // Ajusta a largura das colunas
    int l_Largura = 0;
    TableColumn l_Coluna = null;
    String l_Nome = null;
    for (int i = 0; i < l_NumColunas; i++) {
      l_Coluna = getColumnModel().getColumn(i);
      l_Nome = getColumnModel().getColumn(i).getHeaderValue().toString();
      // Width is 8 pixels per header character with a 40-pixel floor: "C1" gives 16, raised to 40,
      // while a 16-character title gives 128.
      l_Largura = l_Nome.length() * 8;
      l_Coluna.setPreferredWidth(l_Largura > 40 ? l_Largura : 40);
    }
  }

  /**
   * Construtor
   * @param p_Dados
   * @param p_Titulos
   */
  public Tabela(Object[][] p_Dados, Object[] p_Titulos) {
    // m_Modelo stays null on this path, and the listeners, renderers and selection setup of the
    // other constructor are not applied.
    super(new ModeloSimples(p_Dados, p_Titulos));
    ((ModeloSimples) getModel()).fnAdicionaTratamentoBtColuna(this);
    fnAjustaLargura();
  }

  /**
   * Construtor
   *  
   */
  public Tabela(Modelo p_Modelo) {
    super(p_Modelo);
    m_Modelo = p_Modelo;
    m_Modelo.fnAdicionaTratamentoBtColuna(this);
    // super(p_Modelo) already registers the table with its model, so model changes repaint the view.
    addMouseMotionListener(new MouseMotionListener() {
      @Override
      public void mouseDragged(MouseEvent e) {
      }

      @Override
      public void mouseMoved(MouseEvent e) {
        // Any mouse movement over the table refreshes the row status, so it follows selection
        // changes made by clicking or dragging.
        fnShowLinha();
      }
    });
    addFocusListener(new FocusListener() {

      @Override
      public void focusGained(FocusEvent e) {
        fnShowLinha();
      }

      @Override
      public void focusLost(FocusEvent e) {
        // Leaving the table sets the status to a single space.
        fnShowStatus(" ");
      }
    });
    // Adiciona o tratamento para quando clicar no header
    getTableHeader().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        TableColumnModel l_ColumnModel = getColumnModel();
        // getColumnIndexAtX gives -1 for a point past the last column, and
        // convertColumnIndexToModel passes -1 through; the check below filters that case out.
        // Converting to the model index keeps the reported column correct after columns are
        // reordered.
        int l_ViewColumn = l_ColumnModel.getColumnIndexAtX(e.getX());
        int l_Coluna = convertColumnIndexToModel(l_ViewColumn);
        if (e.getClickCount() == 1 && l_Coluna != -1) {
          fnSelecionandoColuna(l_Coluna);
        }
      }
    });
    // Renderers padrao por tipo de dado
    setDefaultRenderer(TipoDadoData.class, new CampoRendererString());
    setDefaultRenderer(TipoDadoNumber.class, new CampoRendererNumero());
    setDefaultRenderer(TipoDadoString.class, new CampoRendererString());
    // Habilita a seleção de linhas e colunas 
    setCellSelectionEnabled(true);
    setColumnSelectionAllowed(true);
    setRowSelectionAllowed(true);
    // Multiple-interval mode with both row and column selection lets users pick separate blocks of
    // cells; fnShowLinha then reports only the first and last selected row.
    setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // The model receives the view's column model once it exists.
    m_Modelo.fnSetTableColumnModel(getColumnModel());
    // Ajusta as larguras da tabela
    fnAjustaLargura();
  }

  /**
  * Limpa todo o conteúdo da tabela
  *  
  */
  public void fnLimpa() {
    // Tables built from arrays have no m_Modelo, so this does nothing for them.
    if (m_Modelo != null) m_Modelo.fnLimpa();
  }

  /**
   * Devolve o modelo
   *
   * @return The Modelo value
   */
  public Modelo fnModelo() {
    return m_Modelo;
  }

  /**
   * Retorna as linhas selecionadas
   * @return int[]
   */
  public int[] fnLinhasSelecionadas() {
    return super.getSelectedRows();
  }

  /**
   * Retorna a quant de linhas selecionadas
   * @return int
   */
  public int fnQtdLinhasSelecionadas() {
    return super.getSelectedRowCount();
  }

  /**
   * Retorna as colunas selecionadas
   * @return int[]
   */
  public int[] fnColunasSelecionadas() {
    return super.getSelectedColumns();
  }

  /**
   * Retorna a quant de colunas selecionadas
   * @return int
   */
  public int fnQtdColunasSelecionadas() {
    return super.getSelectedColumnCount();
  }

  /**
   * Atualiza o status com a linha selecionada
   *  
   */
  public void fnShowLinha() {
    int[] l_Linhas = fnLinhasSelecionadas();
    if (fnQtdLinhasSelecionadas() == 0) {
      // Rows are shown 1-based against the model's total. With 10 rows, no selection gives "Linha
      // ../10", row index 4 gives "Linha 5/10", and rows {2,3,4} give "Linha (3-5)/10". With gaps,
      // such as {1,5}, only the ends appear: "Linha (2-6)/10".
      fnShowStatus("Linha ../" + m_Modelo.fnQtdLinhas());
    }
    else if (fnQtdLinhasSelecionadas() == 1) {
      fnShowStatus("Linha " + (l_Linhas[0] + 1) + "/" + m_Modelo.fnQtdLinhas());
    }
    else {
      fnShowStatus("Linha (" + (l_Linhas[0] + 1) + "-" + (l_Linhas[fnQtdLinhasSelecionadas() - 1] + 1) + ")/" + m_Modelo.fnQtdLinhas());
    }
  }
  
  /**
  * Notifica os escutadores que o status mudou
  */ 
  public void fnShowStatus(String p_Status) {
    // Notifies listeners in registration order; with none registered, the status is dropped.
    for(int i=0; i<m_Escutadores.fnQtd(); i++)
      ((EscutadorTabela)m_Escutadores.fnEscutador(i)).fnShowStatus(p_Status);
  }

  /**
  * Notifica os escutadores que uma coluna foi selecionada.
  */ 
  public void fnSelecionandoColuna(int p_Coluna) {
    for(int i=0; i<m_Escutadores.fnQtd(); i++)
      ((EscutadorTabela)m_Escutadores.fnEscutador(i)).fnSelecionandoColuna(p_Coluna);
  }

  /**
  * Retorna os escutadores
  * @return ClasseEscutador
  */ 
  public ClasseEscutador fnEscutadores() {
    return m_Escutadores;
  }
  
  /**
   * TESTE
   * 
   *  
   */
  public static void main(String[] p_Args) {
    // Demo that builds a two-by-two table through the array constructor, with a different color
    // per cell, and shows it in a window.
    new Portavel(null);
    Object[][] l_Dados = {
        { new TipoDadoString("l1"), new TipoDadoNumber(1L) },
        { new TipoDadoString("l2"), new TipoDadoNumber(2L) }
      };
    ((TipoDado) l_Dados[0][0]).fnCor(Color.blue);
    ((TipoDado) l_Dados[0][1]).fnCor(Color.red);
    ((TipoDado) l_Dados[1][0]).fnCor(Color.yellow);
    ((TipoDado) l_Dados[1][1]).fnCor(Color.green);
    Object[] l_Titulos = { "C1", "C2" };
    Tabela l_Tabela = new Tabela(l_Dados, l_Titulos);
    Painel l_Painel = new Painel(1);
    l_Painel.add(l_Tabela);
    new Janela("teste", l_Painel);
  }
}
